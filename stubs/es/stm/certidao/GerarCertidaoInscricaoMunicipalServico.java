package es.stm.certidao;

import es.model.stm.types.TpCadastroStmType;
import es.model.stm.types.TpCertidaoType;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.certidao.inscricaomunicipal.GerarCertidaoInscricaoMunicipalEnvioJson;
import json.stm.model.certidao.inscricaomunicipal.GerarCertidaoInscricaoMunicipalRespostaJson;

/**
 * Substituto do serviço do sistema tributário que emite a Certidão de Inscrição Municipal: grava a certidão aqui
 * mesmo (ver EmissaoCertidao).
 */
public class GerarCertidaoInscricaoMunicipalServico {

	public GerarCertidaoInscricaoMunicipalRespostaJson chamar(HttpServletRequest request,
			GerarCertidaoInscricaoMunicipalEnvioJson envio) {
		TpCadastroStmType tpCadastro = Arrays.stream(TpCadastroStmType.values())
				.filter(tipo -> tipo.getValue().equals(envio.getTpCadastro())).findFirst().orElse(null);
		TpCertidaoType tpCertidao = Arrays.stream(TpCertidaoType.values())
				.filter(tipo -> tipo.getValue().equals(envio.getTipoCertidao())).findFirst().orElse(null);
		return EmissaoCertidao.emitir(new GerarCertidaoInscricaoMunicipalRespostaJson(), envio, tpCadastro, tpCertidao,
				null, "Certificamos que o contribuinte abaixo está inscrito no Cadastro Municipal.");
	}
}
