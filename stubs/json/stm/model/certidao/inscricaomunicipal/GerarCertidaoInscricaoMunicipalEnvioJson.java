package json.stm.model.certidao.inscricaomunicipal;

import json.stm.model.certidao.GerarCertidaoEnvioJson;

/**
 * Substituto da biblioteca da empresa: pedido da Certidão de Inscrição Municipal; tpCadastro é o value do
 * TpCadastroStmType e tipoCertidao o do TpCertidaoType.
 */
public class GerarCertidaoInscricaoMunicipalEnvioJson extends GerarCertidaoEnvioJson {

	private Integer tipoCertidao;

	public Integer getTipoCertidao() {
		return tipoCertidao;
	}

	public void setTipoCertidao(Integer tipoCertidao) {
		this.tipoCertidao = tipoCertidao;
	}
}
