package es.stm.certidao;

import es.model.stm.types.TpCadastroStmType;
import es.model.stm.types.TpCertidaoType;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.certidao.negativa.GerarCertidaoNegativaEnvioJson;
import json.stm.model.certidao.negativa.GerarCertidaoNegativaRespostaJson;

/**
 * Substituto do serviço do sistema tributário que emite a Certidão Negativa: não guarda débitos, então toda
 * certidão sai negativa; grava a certidão aqui mesmo (ver EmissaoCertidao).
 */
public class GerarCertidaoNegativaServico {

	public GerarCertidaoNegativaRespostaJson chamar(GerarCertidaoNegativaEnvioJson envio, HttpServletRequest request) {
		return EmissaoCertidao.emitir(new GerarCertidaoNegativaRespostaJson(), envio,
				TpCadastroStmType.values()[envio.getTpCadastro()], TpCertidaoType.NEGATIVA, envio.getNmRequerente(),
				"Certificamos que não constam débitos tributários em nome do contribuinte abaixo.");
	}
}
