package json.stm.model.certidao.negativa;

import json.stm.model.certidao.GerarCertidaoEnvioJson;

/**
 * Substituto da biblioteca da empresa: pedido da Certidão Negativa; tpCadastro é a posição do TpCadastroStmType.
 */
public class GerarCertidaoNegativaEnvioJson extends GerarCertidaoEnvioJson {

	private String nmRequerente;

	public String getNmRequerente() {
		return nmRequerente;
	}

	public void setNmRequerente(String nmRequerente) {
		this.nmRequerente = nmRequerente;
	}
}
